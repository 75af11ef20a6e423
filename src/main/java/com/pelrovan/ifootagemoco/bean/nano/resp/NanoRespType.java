/*
 * Lists the 27 response kinds, each named after a response class in this package; NanoDataResp
 * stores one to tag its payload.
 */
package com.pelrovan.ifootagemoco.bean.nano.resp;

public enum NanoRespType {
	PlatformType,
	DeviceInfo,
	CtrlLcd,
	Mode,
	AdjPosition,
	TorqueCtrl,
	ExchangeDirection,
	SetPoint,
	BackOrigin,
	Loop,
	ABPreview,
	TimeLapseParam,
	TimeLapseStart,
	VideoParam,
	VideoStart,
	StopMotionParam,
	StopMotionStart,
	TakePhoto,
	ReConnect,
	BasicInfo,
	PositionInfo,
	CallBack,
	ManualCallBack,
	ManualLoop,
	ReqTorqueStatus,
	Update,
	Update1;
}
