package com.lanrelor.reunion.core.bean;

import java.util.List;

/**
 * The game's custom login page config: supported channel ids and the download dialog flag. The
 * official channel takes the two values as its login types and recommended login type.
 */
public class AppInfoLoginCustom {
    private final List<Integer> supportCidList;
    private final int needShowDownLoadDlg;

    public AppInfoLoginCustom(List<Integer> supportCidList, int needShowDownLoadDlg) {
        this.supportCidList = supportCidList;
        this.needShowDownLoadDlg = needShowDownLoadDlg;
    }

    public List<Integer> getSupportCidList() {
        return supportCidList;
    }

    public int getNeedShowDownLoadDlg() {
        return needShowDownLoadDlg;
    }
}
