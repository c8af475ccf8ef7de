/*
 * Has no fields, so a parsed answer only signals success.
 */
package com.lanrelor.reunion.response;

import com.lanrelor.reunion.network.BaseResponse;

public class AchieveResponse extends BaseResponse {
}
