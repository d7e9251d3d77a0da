/*
 * Fixed values for the device protocol: the service and characteristic UUIDs, a magic byte, and
 * command and sub-command byte codes.
 */
package com.lorretra.manridyblelib.BleTool.dial;

import java.util.UUID;

public class ManConstants {
    /**
     * The three service and characteristic UUIDs differ only in their first group of digits.
     */
    public final static UUID SERVICE_UUID = UUID.fromString("F000EFE0-0451-4000-0000-00000000B000");
    public final static UUID TX_CHAR_UUID = UUID.fromString("F000EFE1-0451-4000-0000-00000000B000");
    public final static UUID RX_CHAR_UUID = UUID.fromString("F000EFE3-0451-4000-0000-00000000B000");
    public final static UUID DESC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Values above 0x7F wrap when cast, so Magic holds -4 and WriteDial holds -64; compare a
     * received byte with these constants or use Byte.toUnsignedInt, not an int literal such as
     * 0xfc, which never equals a byte.
     */
    public static final byte Magic = (byte) 0xfc;
    public static final byte WriteDate = (byte) 0x00;
    public static final byte WriteSportDataDelete = (byte) 0x03;
    /**
     * WriteSportsCommand and WriteScreenBright hold the same byte, so a switch on a byte cannot
     * list both as case labels.
     */
    public static final byte WriteSportsCommand = (byte) 0x04;
    public static final byte WriteScreenBright = (byte) 0x04;
    public static final byte WriteTarget = (byte) 0x07;
    public static final byte WriteAppNotify = (byte) 0x08;
    public static final byte WriteHealthTest = (byte) 0x09;
    public static final byte WriteUnit = (byte) 0x17;
    public static final byte WriteTimeFormat = (byte) 0x18;
    public static final byte WriteCamera = (byte) 0x19;
    public static final byte WriteSedentaryAlert = (byte) 0x16;
    public static final byte WriteWrist = (byte) 0x15;
    public static final byte WriteFindDevice = (byte) 0x10;
    public static final byte WriteDial = (byte) 0xc0;
    /**
     * Dial sub-codes; WriteDialReady shares the value 0x00 with WriteDate, so the byte alone does
     * not tell these constants apart.
     */
    public static final byte WriteDialReady = (byte) 0x00;
    public static final byte WriteDialStart = (byte) 0x01;
    public static final byte WriteDialPush = (byte) 0x02;
    public static final byte WriteDialEnd = (byte) 0x05;
    public static final byte ReadDial = (byte) 0xc1;
    /**
     * ReadDialReady, ReadDialStart and ReadDialEnd equal WriteDialReady, WriteDialStart and
     * WriteDialEnd with the 0x80 bit set; ReadDialPushEnd, 0x84, has no dial Write code of 0x04.
     */
    public static final byte ReadDialReady = (byte) 0x80;
    public static final byte ReadDialStart = (byte) 0x81;
    public static final byte ReadDialPushEnd = (byte) 0x84;
    public static final byte ReadDialEnd = (byte) 0x85;
    public static final byte ReadSportData = (byte) 0x56;
    public static final byte ReadSportDataNum = (byte) 0x00;
    public static final byte ReadSportDataInfo = (byte) 0x01;
    public static final byte ReadSportDataDetails = (byte) 0x02;
    public static final byte ReadSportsRealRimeData = (byte) 0x14;
    public static final byte ReadSportsRealRimeDataHR = (byte) 0x06;
    public static final byte ReadSportsRealRimeDataRRI = (byte) 0x07;
    public static final byte ReadEcg = (byte) 0x41;
    public static final byte ReadEcgInfo = (byte) 0x42;
    public static final byte ReadEcgInfoSignal = (byte) 0x01;
    public static final byte ReadEcgInfoSpeed = (byte) 0x06;
    public static final byte ReadEcgAppSR = (byte) 0x0b;
    public static final byte ReadMusicControl = (byte) 0x3c;
    public static final byte WriteFemaleHealth = (byte) 0x50;
    public static final byte HealthSpO2 = (byte) 0x12;
    public static final byte HealthHR = (byte) 0x0a;
    public static final byte HealthSleep = (byte) 0x0c;
    public static final byte HealthBP = (byte) 0x11;
    public static final byte HealthStep = (byte) 0x1A;
    public static final byte WriteTimingHr = (byte) 0x22;
    public static final byte WriteBrightTime = (byte) 0x26;
    public static final byte WriteWeather = (byte) 0x29;
    public static final byte WriteNotDisturb = (byte) 0x2E;
    public static final byte WriteLanguage = (byte) 0x34;
    public static final byte WriteLocalDial = (byte) 0x35;
    public static final byte WriteEventClock = (byte) 0x36;
    public static final byte WriteBloodPressure = (byte) 0x38;
    public static final byte WriteAddressBook = (byte) 0x48;
    /**
     * System and its sub-codes also reuse values from other groups, e.g. SystemRestart and
     * ReadEcgInfoSignal are both 0x01.
     */
    public static final byte System = (byte) 0x0f;
    public static final byte SystemRestart = (byte) 0x01;
    public static final byte SystemReadDeviceInfo = (byte) 0x05;
    public static final byte SystemClean = (byte) 0x0b;
    public static final byte SystemWriteSR = (byte) 0x62;
    public static final byte SystemWriteXO = (byte) 0x61;
    public static final byte SystemWriteOfflineSport = (byte) 0x64;
    public static final byte SystemWriteSleep = (byte) 0x65;
    public static final byte SystemWriteSportModel = (byte) 0x60;
    public static final byte SystemReadBattery = (byte) 0x06;
    public static final byte SystemReadDialInfo = (byte) 0x68;



}
