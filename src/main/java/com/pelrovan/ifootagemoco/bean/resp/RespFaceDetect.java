/*
 * Maps a face-detection response. Gson fills repCode, repMsg and success using the keys given in
 * SerializedName. repData nests a ScoreData that holds a score and a list of faces, and each face
 * holds only a face token. All three classes implement Serializable, so the nested data is
 * serialized along with the outer object.
 */
package com.pelrovan.ifootagemoco.bean.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RespFaceDetect implements Serializable {
    @SerializedName("repCode")
    private String repCode;
    @SerializedName("repData")
    private ScoreData repData;
    @SerializedName("repMsg")
    private String repMsg;
    /**
     * A boxed Boolean, so it stays null when the key is absent, and unboxing isSuccess in a
     * condition throws NullPointerException unless it is checked first.
     */
    @SerializedName("success")
    private Boolean success;

    public String getRepCode() {
        return repCode;
    }

    public ScoreData getRepData() {
        return repData;
    }

    public String getRepMsg() {
        return repMsg;
    }

    public Boolean isSuccess() {
        return success;
    }

    public void setRepCode(String repCode) {
        this.repCode = repCode;
    }

    public void setRepData(ScoreData repData) {
        this.repData = repData;
    }

    public void setRepMsg(String repMsg) {
        this.repMsg = repMsg;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public static class ScoreData implements Serializable {
        /**
         * Read from the face_list key. It stays null, not an empty list, when the key is missing.
         */
        @SerializedName("face_list")
        private List<FaceList> faceList;
        /**
         * A boxed Double, so a missing score reads as null rather than 0.0.
         */
        @SerializedName("score")
        private Double score;

        public List<FaceList> getFaceList() {
            return faceList;
        }

        public Double getScore() {
            return score;
        }

        public void setFaceList(List<FaceList> faceList) {
            this.faceList = faceList;
        }

        public void setScore(Double score) {
            this.score = score;
        }

        /**
         * Holds one detected face; only the face_token key is mapped, and Gson ignores any other
         * keys for a face.
         */
        public static class FaceList implements Serializable {
            @SerializedName("face_token")
            private String faceToken;

            public String getFaceToken() {
                return faceToken;
            }

            public void setFaceToken(String faceToken) {
                this.faceToken = faceToken;
            }
        }
    }
}
