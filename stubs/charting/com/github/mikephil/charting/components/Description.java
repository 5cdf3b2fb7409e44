// Stand-in for the chart library MPAndroidChart, written for this app (it draws the given data plainly).
package com.github.mikephil.charting.components;

public class Description {
    public boolean enabled = true;
    public String text = "";
    public float textSize = 8;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public void setText(String text) { this.text = text; }
    public void setTextSize(float size) { textSize = size; }
}
