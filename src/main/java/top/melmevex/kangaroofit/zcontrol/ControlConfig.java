package top.melmevex.kangaroofit.zcontrol;

import java.util.HashMap;
import java.util.Map;

/**
 * The six training modes of the control screen, numbered 1 to 6 in the order of
 * ZProgramFactory.MODE: XINFEI, ZENGQIANG, FANGSONG, SINEZQ, TRAPZQ, SYMTRAPZQ.
 */
public class ControlConfig {

    /**
     * One mode's settings. trainingTime is in minutes, pulseTime and pulsePause in seconds,
     * pulsePose and pulseNege in tenths of a second, frequency in Hz and pulseWidth in us.
     * ZProgramFactory.createProgram(device, modeConfig) sends them as the T1 (pulsePose), T2
     * (pulseTime), T3 (pulseNege) and T4 (pulsePause) times in milliseconds.
     */
    public static class ModeConfig {
        public int trainingTime;
        public int pulseTime;
        public int pulsePause;
        public int pulsePose;
        public int pulseNege;
        public int frequency;
        public int pulseWidth;

        public ModeConfig(int trainingTime, int pulseTime, int pulsePause, int pulsePose, int pulseNege, int frequency, int pulseWidth) {
            this.trainingTime = trainingTime;
            this.pulseTime = pulseTime;
            this.pulsePause = pulsePause;
            this.pulsePose = pulsePose;
            this.pulseNege = pulseNege;
            this.frequency = frequency;
            this.pulseWidth = pulseWidth;
        }
    }

    /**
     * All six modes use the same 20-minute session.
     */
    private static final int TRAINING_TIME = 20;//训练时长 20分钟

    /**
     * Each mode carries the frequency, width and T1 to T4 times of the ZProgramFactory preset
     * of the same name.
     */
    private static final Map<Integer, ModeConfig> modeConfigMap = new HashMap<>();

    /**
     * Mode to its training mode code, the code the server keeps and ModeTraining.modeParaMap
     * names.
     */
    public static final Map<Integer, String> modeStringMap = new HashMap<>();

    /**
     * Mode to its calorie base for CalorieUtil: the kcal a 20-minute (1200 s) session burns for
     * a 170 cm, 70 kg user at low intensity, since CalorieUtil charges (base + ...) / 1200 kcal a
     * second.
     */
    public static final Map<Integer, Integer> baseMap = new HashMap<>();

    static {
        // Fields are time, pulseTime, pulsePause, pulsePose, pulseNege, frequency, pulseWidth.
        // Mode 4's pulsePose of 40 tenths becomes T1 = 4000 ms. Mode 6's 4 tenths becomes 400 ms.
        modeConfigMap.put(1, new ModeConfig(TRAINING_TIME, 1, 0, 0, 0, 7, 360));//心肺
        modeConfigMap.put(2, new ModeConfig(TRAINING_TIME, 4, 4, 0, 0, 85, 360));//增强
        modeConfigMap.put(3, new ModeConfig(TRAINING_TIME, 1, 1, 0, 0, 100, 160));//放松
        modeConfigMap.put(4, new ModeConfig(TRAINING_TIME, 1, 1, 40, 40, 85, 360));//正弦增强
        modeConfigMap.put(5, new ModeConfig(TRAINING_TIME, 2, 2, 30, 30, 85, 360));//梯形增强
        modeConfigMap.put(6, new ModeConfig(TRAINING_TIME, 4, 4, 4, 4, 85, 360));//对称梯形增强

        // Keys match modeConfigMap's 1 to 6. The strings must match the codes the server keeps.
        modeStringMap.put(1, "XINFEI");
        modeStringMap.put(2, "ZENGQIANG");
        modeStringMap.put(3, "FANGSONG");
        modeStringMap.put(4, "SINEZQ");
        modeStringMap.put(5, "TRAPZQ");
        modeStringMap.put(6, "SYMTRAPZQ");

        // Mode 1's 240 works out to 0.2 kcal a second from the base alone, about 240 kcal over
        // 1200 s.
        baseMap.put(1, 240);
        baseMap.put(2, 300);
        baseMap.put(3, 120);
        baseMap.put(4, 260);
        baseMap.put(5, 280);
        baseMap.put(6, 300);
    }

    /**
     * Returns null for a mode outside 1..6.
     */
    public static ModeConfig getModeConfig(int mode) {
        return modeConfigMap.get(mode);
    }
}
