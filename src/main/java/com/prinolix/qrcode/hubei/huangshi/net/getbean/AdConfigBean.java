/*
 * Holds two feature switches filled by Gson; there are no setters, so values come only from
 * parsing.
 */
package com.prinolix.qrcode.hubei.huangshi.net.getbean;

/**
 * 功能开关配置（启动页以粘性事件发出），showFlag为"1"时显示
 */
public class AdConfigBean {
    /**
     * Either nested object is null when its key is absent, so callers must check it before reading
     * showFlag.
     */
    private EnjoyIconBean enjoyIcon;
    private AllFunction allFunction;

    public EnjoyIconBean getEnjoyIcon() {
        return enjoyIcon;
    }

    public AllFunction getAllFunction() {
        return allFunction;
    }

    public static class EnjoyIconBean {
        private String showFlag;

        public String getShowFlag() {
            return showFlag;
        }
    }

    public static class AllFunction {
        private String showFlag;

        public String getShowFlag() {
            return showFlag;
        }
    }
}
