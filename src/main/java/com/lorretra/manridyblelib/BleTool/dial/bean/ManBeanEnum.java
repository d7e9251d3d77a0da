/*
 * Names the commands the library knows and carries the header bytes that ManBean.toByteArray puts
 * at the start of an outgoing packet. As signed Java bytes, -4 is 0xFC and -64 is 0xC0; many write
 * commands use 0xFC plus a command byte, while the dial transfer uses 0xC0 plus a step number. A
 * constant with an empty array adds no header, so a packet built from it begins directly with its
 * payload.
 */
package com.lorretra.manridyblelib.BleTool.dial.bean;

public enum ManBeanEnum {
    //Series of special instructions
    Other(new byte[]{3}),

    /**************************************************************************************/
    /******************* 01 ##sync ##device ##app *****************************************/
    /**************************************************************************************/
    WriteDate(new byte[]{-4,0x00}),//sync time

    /**
     * With an empty header, toByteArray writes nothing before the payload.
     */
    SystemReadDeviceInfo(new byte[]{}),// read dev info
    ReadBattery(new byte[]{}),//read bat
    SystemWriteSportModel(new byte[]{}),//setting sport model(watch)
    SystemWriteXO(new byte[]{}),//setting m xo
    SystemWriteSR(new byte[]{}),//setting m sr
    WriteOfflineSport(new byte[]{}),//sync offline sport(watch)
    SystemWriteSleep(new byte[]{}),//sync sleep

    /**
     * ReadEcg is the only ECG constant with a header; the three after it are empty.
     */
    ReadEcg(new byte[]{-4,0x41}),
    ReadEcgInfoSpeed(new byte[]{}),
    ReadEcgInfoSignal(new byte[]{}),
    ReadEcgAppSR(new byte[]{}),

    ReadSportDataNum(new byte[]{}),//read sports num
    ReadSportDataInfo(new byte[]{}),//read sports info
    ReadSportDataDetails(new byte[]{}),//read sports Data
    WriteSportDataDelete(new byte[]{}),//delete sports
    WriteSportsCommand(new byte[]{}),//write sport command
    ReadSportsRealRimeDataHR(new byte[]{}),
    ReadSportsRealRimeDataRRI(new byte[]{}),

    SystemRestart(new byte[]{}),//restart watch
    SystemClean(new byte[]{}),//clean data
    ReadMusicControl(new byte[]{-4,0x3c}),
    WriteAppNotify(new byte[]{-4,0x08}),
    WriteFindDevice(new byte[]{-4,0x10}),
    /**
     * The reply to a find request is the single byte 0x10, without the 0xFC prefix that
     * WriteFindDevice has.
     */
    ReplyFindDevice(new byte[]{0x10}),

    /**************************************************************************************/
    /******************* 02 ##watch ##syn ##app *****************************************/
    /**************************************************************************************/
    WriteLanguage(new byte[]{-4,0x34}),
    WriteCamera(new byte[]{-4,0x19}),
    WriteWeather(new byte[]{-4,0x29}),
    WriteEventClock(new byte[]{-4,0x36}),
    WriteUnit(new byte[]{-4,0x17}),
    WriteTimeFormat(new byte[]{-4,0x18}),
    WriteWrist(new byte[]{-4,0x15}),
    WriteScreenBright(new byte[]{}),
    WriteBrightTime(new byte[]{-4,0x26}),
    WriteAddressBook(new byte[]{-4,0x48}),
    WriteTarget(new byte[]{-4,0x07}),
    WriteTimingHr(new byte[]{-4,0x22}),
    WriteNotDisturb(new byte[]{-4,0x2e}),
    WriteBloodPressure(new byte[]{-4,0x38}),
    WriteSedentaryAlert(new byte[]{-4,0x16}),

    /**************************************************************************************/
    /******************* 03 ##dial ##sync ##device *****************************************/
    /**************************************************************************************/
    ReadDialInfo(new byte[]{}),
    //sync
    WriteDialReady(new byte[]{-64,0}),
    /**
     * WriteDialReady, WriteDialStart, WriteDialPush and WriteDialEnd are steps 0, 1, 2 and 5 under
     * 0xC0, used by WriteDialBean's factories; 0xC0 0x05 is also the header MrdCmdTool puts in
     * final_cmd.
     */
    WriteDialStart(new byte[]{-64,1}),
    WriteDialPush(new byte[]{-64,2}),
    WriteDialEnd(new byte[]{-64,5}),
    //read
    ReadDialReady(new byte[]{}),
    /**
     * These reply labels, like ReadDialReady above, have no header; ManAnalysisUtils uses them to
     * tag dial replies by subcommand.
     */
    ReadDialStart(new byte[]{}),
    ReadDialPushEnd(new byte[]{}),
    ReadDialEnd(new byte[]{}),


    /**
     * The char literals give 0x35 and 0x50 as command bytes.
     */
    WriteLocalDial(new byte[]{-4,'5'}),
    WriteFemaleHealth(new byte[]{-4,'P'}),


    /**************************************************************************************/
    /******************* 04 ##HEALTH ##sync ##device *****************************************/
    /**************************************************************************************/
    HealthHR(new byte[]{-4,0x0a}),
    HealthBP(new byte[]{-4,0x11}),
    HealthSpO2(new byte[]{-4,0x12}),
    HealthStep(new byte[]{-4,0x1A}),
    HealthSleep(new byte[]{-4,0x0c}),
    WriteHealthTest(new byte[]{-4,0x09}),


    ;

    /**
     * Shared by every use of the constant and returned by getData without copying, so changing its
     * contents alters every later packet with this header.
     */
    private byte[] data;
    private byte[] sequenceId = new byte[2];

    ManBeanEnum(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
