/*
 * Register addresses that are ORed with a Channel id to form the command address; every value is
 * below 0x10, so none overlaps the channel bits. Several names share one address, for example
 * STATUS, PWM_RISE_DECI_US and IMPULSE_STEP_VALUE_NOR are all 0x0001, so the address alone does
 * not tell them apart.
 */
package top.melmevex.kangaroofit.zcontrol.protocol.commands;

public enum Register {
    RESET(0),
    STATUS(0x0001),
    SEL(0x0003),
    SYNC(0x0005),
    VER(0x0008),

    IMPULSE_LENGTH_CLOCK(0x0000),

    PWM_RISE_DECI_US(0x0001),

    IMPULSE_STEP_VALUE_NOR(0x0001),
    IMPULSE_INTENSITY_PERCENT(0x0002),
    IMPULSE_PERIOD_DECI_US(0x0003),
    IMPULSE_WIDTH_0P1_US(0x0003),
    IMPULSE_WAVEFORM(0x0004),
    IMPULSE_WORKLENGTH_CLOCK(0x0005),

    IMPULSE_T_PERIOD_0P1US(0x0006),
    IMPULSE_T1_WORKLENGTH_0P1MS(0x0007),
    IMPULSE_T2_WORKLENGTH_0P1MS(0x0008),
    IMPULSE_T3_WORKLENGTH_0P1MS(0x0009),
    IMPULSE_T4_WORKLENGTH_0P1MS(0x000A),

    T1_INTENSITY_PERCENT_STEP_VALUE(0x000B),
    T1_IMPULSE_WIDTH_STEP_VALUE(0x000C),
    T3_INTENSITY_PERCENT_STEP_VALUE(0x000D),
    T3_IMPULSE_WIDTH_STEP_VALUE(0x000E);


    public final short sAddr;

    Register(int nRegAddr) {
        this.sAddr = (short) nRegAddr;
    }
}
