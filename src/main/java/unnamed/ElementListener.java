/*
 * Callback pair that receives a Playable on add and on remove.
 */
package unnamed;

public interface ElementListener {
    void onAdded(Playable p);

    void onRemoved(Playable p);
}
