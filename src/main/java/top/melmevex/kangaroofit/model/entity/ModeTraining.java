package top.melmevex.kangaroofit.model.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * Names of the training modes, keyed by the training mode code a record carries (the codes of
 * ControlConfig.modeStringMap).
 */
public class ModeTraining {
    /**
     * A mutable public map; get returns null for a code not listed.
     */
    public static final Map<String, String> modeParaMap = new HashMap<>();

    static {
        // Keys are mode codes, values the names shown to the user.
        modeParaMap.put("XINFEI", "心肺模式");
        modeParaMap.put("ZENGQIANG", "增强模式");
        modeParaMap.put("FANGSONG", "放松模式");
        modeParaMap.put("SINEZQ", "正弦增强模式");
        modeParaMap.put("TRAPZQ", "梯形增强模式");
        modeParaMap.put("SYMTRAPZQ", "对称梯形增强模式");
    }
}
