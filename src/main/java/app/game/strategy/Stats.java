package app.game.strategy;

import android.content.Context;

import com.bridedor.thelaststick.tool.IntPreferences;

import java.util.Collections;
import java.util.Set;

/**
 * One instance per process. Keeps one progress count per achievement, stored through
 * IntPreferences under the constant's name.
 */
public class Stats {
    private static Stats instance = null;

    private final Context context;

    private Stats(Context context) {
        this.context = context;
    }

    public static Stats getInstance(Context context) {
        if(instance == null) {
            instance = new Stats(context);
        }
        return instance;
    }

    public int getProgress(AchievementId type) {
        return IntPreferences.getInstance(context).getInt(type.name());
    }

    /**
     * Adds one to the count and returns type only when the count has just reached its target, so
     * each achievement is announced once.
     */
    public Set<AchievementId> getUnlocked(AchievementId type) {
        int progress = getProgress(type) + 1;
        IntPreferences.getInstance(context).putInt(type.name(), progress);
        return progress == type.getTarget() ? Collections.singleton(type) : Collections.<AchievementId>emptySet();
    }
}
