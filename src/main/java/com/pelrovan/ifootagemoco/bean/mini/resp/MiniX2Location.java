/*
 * Bundles eleven int values for one pan/tilt record: mark, control, current pan and tilt angles,
 * an A and a B angle per axis, a speed per axis and a run time. The class only stores and returns
 * them; it neither checks ranges nor keeps the A, B and current angles consistent with one
 * another.
 */
package com.pelrovan.ifootagemoco.bean.mini.resp;

public final class MiniX2Location
{
    private int mark;
    private int panAngle;
    /**
     * The A and B angles for each axis have separate fields and setters, so updating one end point
     * leaves the other untouched.
     */
    private int panAngleA;
    private int panAngleB;
    private int panSpeed;
    /**
     * runTime and both speeds are independent of the angles; changing an angle does not recompute
     * them.
     */
    private int runTime;
    private int tiltAngle;
    private int tiltAngleA;
    private int tiltAngleB;
    private int tiltSpeed;
    /**
     * control is declared last but works like every other field here and reads as zero until set.
     */
    private int control;

    public final int getControl()
    {
        return this.control;
    }

    public final int getMark()
    {
        return this.mark;
    }

    public final int getPanAngle()
    {
        return this.panAngle;
    }

    public final int getPanAngleA()
    {
        return this.panAngleA;
    }

    public final int getPanAngleB()
    {
        return this.panAngleB;
    }

    public final int getPanSpeed()
    {
        return this.panSpeed;
    }

    public final int getRunTime()
    {
        return this.runTime;
    }

    public final int getTiltAngle()
    {
        return this.tiltAngle;
    }

    public final int getTiltAngleA()
    {
        return this.tiltAngleA;
    }

    public final int getTiltAngleB()
    {
        return this.tiltAngleB;
    }

    public final int getTiltSpeed()
    {
        return this.tiltSpeed;
    }

    public final void setControl(int control)
    {
        this.control = control;
    }

    public final void setMark(int mark)
    {
        this.mark = mark;
    }

    public final void setPanAngle(int panAngle)
    {
        this.panAngle = panAngle;
    }

    public final void setPanAngleA(int panAngleA)
    {
        this.panAngleA = panAngleA;
    }

    public final void setPanAngleB(int panAngleB)
    {
        this.panAngleB = panAngleB;
    }

    public final void setPanSpeed(int panSpeed)
    {
        this.panSpeed = panSpeed;
    }

    public final void setRunTime(int runTime)
    {
        this.runTime = runTime;
    }

    public final void setTiltAngle(int tiltAngle)
    {
        this.tiltAngle = tiltAngle;
    }

    public final void setTiltAngleA(int tiltAngleA)
    {
        this.tiltAngleA = tiltAngleA;
    }

    public final void setTiltAngleB(int tiltAngleB)
    {
        this.tiltAngleB = tiltAngleB;
    }

    public final void setTiltSpeed(int tiltSpeed)
    {
        this.tiltSpeed = tiltSpeed;
    }
}
