/*
 * Collects the achievement ids unlocked after an AI game by matching AchievementId constant names
 * to the game's mode, the winner and the AI difficulty. Stats, from the first activity passed in,
 * does the per-id lookup.
 */
package app.game.strategy;

import android.app.Activity;

import app.game.AiGame;

import java.util.HashSet;

public class AchievementChecker {
    private Stats stats;

    /**
     * Created lazily on the first getInstance call; activities passed in later are ignored.
     */
    private static AchievementChecker instance = null;

    private AchievementChecker(Activity activity) {
        stats = Stats.getInstance(activity);
    }

    public static AchievementChecker getInstance(Activity activity) {
        if(instance == null) {
            instance = new AchievementChecker(activity);
        }
        return instance;
    }

    public HashSet<AchievementId> getAchievements(AiGame game) {
        boolean isClassic = game.isClassic();
        // The pending player is the one who did not make the final move, so a human result needs
        // that to be Player.ONE.
        boolean isHuman = game.getPendingPlayer() == Player.ONE;

        // The first letter of the difficulty name: E, N or H.
        String difficultyPrefix =  game.getStrategy().getDifficulty().name().substring(0, 1);

        HashSet<AchievementId> achievements = new HashSet<>();

        // Progress achievements
        for(AchievementId type: AchievementId.values()) {
            // Ids whose names start with P are checked after every game, whatever the winner or
            // mode.
            if(type.name().startsWith("P")) {
                achievements.addAll(stats.getUnlocked(type));
            }
        }

        if(isClassic && isHuman) {
            // Win classic (names starting with W and ending with difficulty initial + C)
            for(AchievementId type: AchievementId.values()) {
                String name = type.name();
                if(name.startsWith("W") && name.endsWith(difficultyPrefix + "C")) {
                    achievements.addAll(stats.getUnlocked(type));
                }
            }
        } else if(!isClassic && isHuman) {
            // Win original (names starting with W and ending with difficulty initial + O)
            for(AchievementId type: AchievementId.values()) {
                String name = type.name();
                if(name.startsWith("W") && name.endsWith(difficultyPrefix + "O")) {
                    achievements.addAll(stats.getUnlocked(type));
                }
            }
        }
        return achievements;
    }
}
