/*
 * Sends bezier segments to a device over the BLE service, one randomly chosen pending segment per
 * call. The setters must supply the X and Y segment lists and matching index arrays before
 * sendBezier runs. type picks Y (1) or X (otherwise), and deviceType picks the slider call (1) or
 * the X2 call.
 */
package com.pelrovan.ifootagemoco.utils.bezier;

import android.util.Log;

import com.pelrovan.ifootagemoco.service.BLEService;

import java.util.ArrayList;
import java.util.List;

public class PostBezier {

	private final byte[]		mBytes				= new byte[]{0x00,0x01,0x03,0x07,0x0f,0x1f,0x3f,0x7f,(byte)0xff};
	private BLEService 			mBLEService;

	private List<float[]> 		bezierX;
	private List<float[]> 		bezierY;
	private byte[]				indexX;
	private byte[]				indexY;
	private int					type;
	private int                 deviceType;
	private int 				position = 0; 
	
	public PostBezier(BLEService ble) {
		this.mBLEService = ble;
	}
	
	public void setBezierX(List<float[]> bezierX) {
		this.bezierX = bezierX;
	}
	
	public void setBezierY(List<float[]> bezierY) {
		this.bezierY = bezierY;
	}

	public void setIndexX(byte[] indexX){
		this.indexX = indexX;
	}

	public void setIndexY(byte[] indexY){
		this.indexY = indexY;
	}

	public void setDeviceType(int deviceType){
		this.deviceType = deviceType;
	}
	
	/**
	 * subCmd is the segment's index byte; data must hold at least four floats.
	 */
	private void postBezier(byte subCmd, float[] data) {
		if( deviceType == 1 )
			mBLEService.postSliderBezier(subCmd, data[0], data[1], data[2], data[3]);
		else
			mBLEService.postX2Bezier(subCmd, data[0], data[1], data[2], data[3]);
	}
	
	public void setType(int mType) {
		this.type = mType;
	}
	/**
	 * Sends a randomly chosen bezier segment whose bit is still clear in the mask.
	 * @param  currDB the mask used when type is 1, currTB the mask used otherwise
	 * @return true to stop judge
	 */
	public boolean sendBezier(byte currDB, byte currTB) {
		byte DB = currDB;
		byte TB = currTB;
		List<float[]> data = null;
		if( type == 1 ) {
			data = this.bezierY;
		}else {
			data = this.bezierX;
			DB = TB;
		}
		if( data == null || data.size() == 0 ) return true;
		int size = data.size();
		// mBytes[k] has the low k bits set, so the mask keeps one bit per segment for up to eight
		// segments; a set bit p means segment p is not sent again.
		StringBuilder b = new StringBuilder(Integer.toBinaryString(DB & 0xff & mBytes[Math.min(size, mBytes.length - 1)]));
        for (int i = b.length(); i < size; i++) {
            b.insert(0, "0");
        }
        Log.e("bezier", "bezier==>" + b.toString());
        List<Integer> ps = new ArrayList<Integer>();
        // The character at string index i-1 is bit size-i, so p is the segment number: with size 3
        // and mask 0b101, only i=2 is '0', giving p=1.
        for (int i = b.length(); i > 0; i--) {
            if (b.substring(i - 1, i).equals("0")) {
                ps.add(Math.abs(i - size));
            }
        }
        // When every Y bit is set, type switches to 2 and false is returned so the next call works
        // through X; once X is also done, true ends the sequence.
        if( ps.size() == 0 ) {
            if( this.type == 2 ) return true;
            this.type = 2;
            return false;
        }
        int p = ps.get((int) (Math.random() * ps.size()));
        Log.e("position", "p====>>" + p);
        this.position = p;
		if( type == 1 ) {
			postBezier(this.indexY[p],this.bezierY.get(p));
		}else {
			postBezier(this.indexX[p],this.bezierX.get(p));
		}
		return false;
	}
	
	public boolean bezier(int i, List<float[]> bezierSet) {
		return i <= bezierSet.size()-1;
	}
}
