package com.callarix.keji.chat.model.entity;

/** The user or group a scanned code names (message/tokenQR). */
public class QRcode {
}
