/*
 * Splits a firmware image into fixed-size chunks and sends it over the BLE service in two stages.
 * setTypeAndData must come first, because it stores the image and builds the chunk list that
 * getPackageCount and postData read. sendUpdateCmd then announces the type, total length, packet
 * size and whole-image MD5. postData sends one chunk per call, each prefixed with its own MD5.
 */
package com.pelrovan.ifootagemoco.utils;

import com.pelrovan.ifootagemoco.service.BLEService;

import java.util.ArrayList;

import org.apache.commons.codec.digest.DigestUtils;

public class UpdateManager {

    public static int Pan       = 1;
    public static int Slide     = 2;
    public static int ODriver   = 3;
    public static int Focus     = 4;
    public static int FocusRemote = 4;
    public static int MINI_SLIDER = 0x30;
    public static int MINI_X2 = 0x31;

    /**
     * Chunk payload size in bytes; every packet sent is 16 bytes larger because of the MD5 prefix.
     */
    public static int maxPackageSize = 1024;

    private int updateType  =   Slide;
    private byte[]  data    =   null;
    private String  pName   =   null;
    private ArrayList<ArrayList<Byte>> subData;

    private int packageCount;
    private BLEService mBleService;

    public interface UpdateManagerCallback{
        void onProgress(int progress);
        void onDone();
        void error(int err);
    }
    private UpdateManagerCallback updateManagerCallback;

    public UpdateManager(BLEService bleService){
        mBleService = bleService;
    }

    /**
     * d must not be null, since subPackage reads its length; an empty array yields zero chunks.
     */
    public void setTypeAndData(int type, byte[] d,String pName,UpdateManagerCallback updateManagerCallback){
        this.updateType = type;
        this.data       = d;
        this.pName      = pName;
        this.subPackage();
        this.updateManagerCallback = updateManagerCallback;
    }

    // Version code is base 40: major * 1600 + minor * 40 + patch
    public static String getVesionNameFromCode( int v){
        // For example, 1683 gives 1683/1600 = 1, (1683/40)%40 = 2 and 1683%40 = 3, so "Ver 1.2.3".
        return String.format("Ver %d.%d.%d",v/(16*100),(v/40)%40, v%40);
    }

    public int getPackageCount(){
        return  packageCount;
    }

    public void sendUpdateCmd(){
        if( data == null) return;
        mBleService.SM_Update(updateType,data.length,maxPackageSize+16,DigestUtils.md5(data),pName);
    }

    /**
     * index must lie in 0 to getPackageCount()-1; the packet is the chunk's 16-byte MD5 followed
     * by the chunk bytes.
     */
    public void postData(int index){
        byte[] temp = new byte[subData.get(index).size()];
        for( int i = 0; i < subData.get(index).size(); i++){
            temp[i] = subData.get(index).get(i);
        }
        byte[] md5 = DigestUtils.md5(temp);
        byte[] sendData = new byte[subData.get(index).size()+16];
        for(int i = 0; i < subData.get(index).size()+16; i++){
            if( i < 16)
                sendData[i] = md5[i];
            else{
                sendData[i] = subData.get(index).get(i-16);
            }
        }
       mBleService.SM_Update1(sendData);
    }

    private void subPackage(){
        subData = new ArrayList<ArrayList<Byte>>();
        // With 2500 bytes, 2500/1024 gives 2 full chunks and a remainder of 452, so packageCount
        // becomes 3 and the last chunk holds 452 bytes.
        int remain = data.length % maxPackageSize;
        packageCount = data.length / maxPackageSize;

        if( data.length % maxPackageSize > 0 ) packageCount +=1;

        for( int p = 0; p < packageCount; p++){
            int i ;
            ArrayList<Byte> temp = new ArrayList<Byte>();
            if( p == (packageCount-1) ){

                // When the length divides evenly, the last chunk is full size rather than empty.
                int size = (remain==0)?maxPackageSize:remain;
                for( i = 0; i < size; i++){
                    temp.add(i,  data[(maxPackageSize*p)+i] );
                }

            }else {
                for( i = 0; i < maxPackageSize; i++){
                    temp.add(i,  data[(maxPackageSize*p)+i] );
                }
            }
            if(temp.size() > 0 )
                subData.add(temp);
        }
    }
}
