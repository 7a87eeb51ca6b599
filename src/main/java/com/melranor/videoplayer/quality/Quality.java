/*
 * Enumerates video quality levels, each carrying a display label, an integer priority and a
 * description string that are set once in the constructor and read back through getters.
 */
package com.melranor.videoplayer.quality;

public enum Quality {
    QualityOrigin("origin",0,"原画"),
    Quality4K("4K",1,""),
    Quality2K("2K",2,""),
    Quality1080("1080P",3,"高清"),
    Quality720("720P",4,"准高清"),
    Quality480("480P",5,"清晰"),
    QualityAuto("自动",6,""),
    QualityNull("",100,"");

    private String label;
    /**
     * Runs 0 through 6 from QualityOrigin down to QualityAuto; QualityNull takes 100, well above
     * the rest.
     */
    private int priority;
    private String des;

    Quality(String label, int priority,String des) {
        this.label = label;
        this.priority = priority;
        this.des = des;
    }

    public String getDes() {
        return des;
    }

    public String getLabel() {
        return label;
    }

    public int getPriority() {
        return priority;
    }
}
