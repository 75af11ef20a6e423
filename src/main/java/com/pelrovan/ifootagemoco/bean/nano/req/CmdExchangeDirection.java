/*
 * Request extending NanoBaseCMD that groups five integers behind getters and setters: a Direction
 * plus PanA, PanB, SliderA and SliderB. Construction passes 0x19 to setSeril.
 */
package com.pelrovan.ifootagemoco.bean.nano.req;

import com.pelrovan.ifootagemoco.bean.nano.resp.NanoBaseCMD;

public class CmdExchangeDirection extends NanoBaseCMD {
    /**
     * All five fields are boxed and start as null. Each setter stores its argument as is, so the
     * fields may be set in any order and independently.
     */
    private Integer Direction;
    private Integer PanA;
    private Integer PanB;
    private Integer SliderA;
    private Integer SliderB;

    public CmdExchangeDirection() {
        // 0x19 is hex, 25 in decimal, not 19.
        setSeril(0x19);
    }

    public final Integer getDirection() {
        return this.Direction;
    }

    public final Integer getPanA() {
        return this.PanA;
    }

    public final Integer getPanB() {
        return this.PanB;
    }

    public final Integer getSliderA() {
        return this.SliderA;
    }

    public final Integer getSliderB() {
        return this.SliderB;
    }

    public final void setDirection(Integer direction) {
        this.Direction = direction;
    }

    public final void setPanA(Integer panA) {
        this.PanA = panA;
    }

    public final void setPanB(Integer panB) {
        this.PanB = panB;
    }

    public final void setSliderA(Integer sliderA) {
        this.SliderA = sliderA;
    }

    public final void setSliderB(Integer sliderB) {
        this.SliderB = sliderB;
    }
}
