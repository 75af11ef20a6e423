/*
 * A Gson type token that keeps List<PointInfo> past erasure.
 */
package com.pelrovan.ifootagemoco.utils;

import com.google.gson.reflect.TypeToken;
import com.pelrovan.ifootagemoco.bean.nano2.PointInfo;

import java.util.List;

class PointInfoListType extends TypeToken<List<PointInfo>> {
}
