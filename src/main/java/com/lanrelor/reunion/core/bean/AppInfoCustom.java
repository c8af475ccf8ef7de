package com.lanrelor.reunion.core.bean;

import java.util.List;

/**
 * The game's custom app config: supported channel ids and the store dialog settings. The official
 * channel takes the three values as its pay types, recommended pay type and default pay UI.
 */
public class AppInfoCustom {
    private final List<Integer> supportCidList;
    private final int showStoreDlg;
    private final int dlgDelayDuration;

    public AppInfoCustom(List<Integer> supportCidList, int showStoreDlg, int dlgDelayDuration) {
        this.supportCidList = supportCidList;
        this.showStoreDlg = showStoreDlg;
        this.dlgDelayDuration = dlgDelayDuration;
    }

    public List<Integer> getSupportCidList() {
        return supportCidList;
    }

    public int getShowStoreDlg() {
        return showStoreDlg;
    }

    public int getDlgDelayDuration() {
        return dlgDelayDuration;
    }
}
