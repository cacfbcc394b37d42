/*
 * Holds one achievement's id, name, label and progress; it is unlocked when the progress reaches
 * the target given by its AchievementId.
 */
package app.game.strategy;

public class Achievement {
	private AchievementId type;
	private String name;
	private String label;
	private int progress;

	public Achievement(AchievementId type, String name, String label, int progress){
		this.type = type;
		this.name = name;
		this.label = label;
		this.progress = progress;
	}

	public String getLabel() {
		return this.label;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * Unlocked once progress reaches the type's target, and an equal value counts.
	 */
	public boolean isUnlocked() {
		return progress >= type.getTarget();
	}

	public String toString() {
		// Shows only the name.
		return "AchievementLocalized[" + this.name + "]";
	}
}
