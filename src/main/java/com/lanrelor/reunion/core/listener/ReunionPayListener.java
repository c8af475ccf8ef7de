/*
 * Pay outcome for the game: success, still processing, error, cancelled, or stopped by
 * anti-addiction rules.
 */
package com.lanrelor.reunion.core.listener;

import com.lanrelor.reunion.core.constant.AddictLimitType;

public interface ReunionPayListener {
    void onSuccess();

    void onDealing();

    void onError(String msg);

    void onCancel();

    void onAddictLimit(AddictLimitType addictLimitType);
}
