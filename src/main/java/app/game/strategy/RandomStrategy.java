/*
 * Adds a uniform random pick of 1, 2 or 3 to the random-move strategies.
 */
package app.game.strategy;

public abstract class RandomStrategy extends Strategy {
    public int randomStick(int remaining) {
        // The result depends neither on remaining nor on the mode's allowed moves.
        return (int) (Math.random() * 3) + 1;
    }
}
