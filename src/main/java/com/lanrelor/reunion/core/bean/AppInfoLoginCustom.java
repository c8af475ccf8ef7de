package com.lanrelor.reunion.core.bean;

import java.util.List;

/**
 * The game's custom login page config: supported channel ids and the download dialog flag.
 */
public class AppInfoLoginCustom {
    private final List<Integer> supportCidList;
    private final int needShowDownLoadDlg;

    public AppInfoLoginCustom(List<Integer> supportCidList, int needShowDownLoadDlg) {
        this.supportCidList = supportCidList;
        this.needShowDownLoadDlg = needShowDownLoadDlg;
    }
}
