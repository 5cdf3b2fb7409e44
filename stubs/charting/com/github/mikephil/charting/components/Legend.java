// Stand-in for the chart library MPAndroidChart, written for this app (it draws the given data plainly).
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendForm { CIRCLE }

    public boolean enabled = true, wordWrap;
    public LegendForm form;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public void setForm(LegendForm form) { this.form = form; }
    public void setWordWrapEnabled(boolean enabled) { wordWrap = enabled; }
}
