/*
 * Maps advertising position ids to shared ids by their decimal digits. normalizePosId folds ids in
 * a fixed range that end in 00 or 01 into two common ids. mapPosId turns such ids, as well as 1
 * and 2, into 666 and 667. The single instance also holds a map of BorrowCache objects keyed by
 * position.
 */
package ad.splash.manager;

import app.ad.cache.pool.BorrowCache;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PosIdMapper {

    public static int normalizePosId(int pos){
        // Only ids from 999102400 to 999129000, other than 999113300 and 999113301, are examined.
        // For example, 999120500 becomes 999000000, 999120501 becomes 999000001, and 999120502 and
        // 999113300 come back unchanged.
        if (pos != 999113300 && pos != 999113301 && pos >= 999102400 && pos <= 999129000){
            String sp = String.valueOf(pos);
            Pattern pattern_splash = Pattern.compile("(^999\\d{4,}00$)");
            Matcher matcher_splash = pattern_splash.matcher(sp);
            if (matcher_splash.find()) {
                return 999000000;
            }
            Pattern pattern_inter = Pattern.compile("(^999\\d{4,}01$)");
            Matcher matcher_inter = pattern_inter.matcher(sp);
            if (matcher_inter.find()) {
                return 999000001;
            }
            return pos;
        }else {
            return pos;
        }
    }

    public int mapPosId(int pos){
        // 666, 667 and any unmatched id map to 0. For example, 1 or 999120500 gives 666, 2 or
        // 999120501 gives 667, and 12345 gives 0.
        if (pos != 666 && pos != 667){
            String sp = String.valueOf(pos);
            Pattern pattern_splash = Pattern.compile("(^999\\d{4,}00$)|^1$");
            Matcher matcher_splash = pattern_splash.matcher(sp);
            if (matcher_splash.find()) {
                return 666;
            }
            Pattern pattern_inter = Pattern.compile("(^999\\d{4,}01$)|^2$");
            Matcher matcher_inter = pattern_inter.matcher(sp);
            if (matcher_inter.find()) {
                return 667;
            }
            return 0;
        }else {
            return 0;
        }
    }

    public final Map<Integer, BorrowCache> handlersByPos = new HashMap<>();

    private PosIdMapper() {
    }

    public static class PosIdMapperHolder {
        public static final PosIdMapper INSTANCE = new PosIdMapper();
    }
}
