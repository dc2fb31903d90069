/*
 * Gives the presentation identified by MenuBuilder.loaderId one animated control named
 * "animatedDrawableControl". init clones eleven consecutive entries of the "loading_icons" sprite
 * set, wraps them in an array in index order, and adds a single AnimatedSprite built from that
 * array. Any exception is caught and printed. Because addControl is the final step, the page holds
 * either the complete control or nothing.
 */
package unnamed;

public class AnimatedLoadingScreen extends Presentation {

    @Override
    public void init() {
        try {
            // animatedDrawableControl (643x19)
            ImageSprite animatedDrawableControl0 = (ImageSprite) SpriteFinder.findSprites("loading_icons")[0].clone();
            // Each frame comes from its own findSprites call followed by a clone and an
            // ImageSprite cast. A set with fewer than eleven entries, or an entry of another type,
            // throws here and skips the rest of init.
            ImageSprite animatedDrawableControl1 = (ImageSprite) SpriteFinder.findSprites("loading_icons")[1].clone();
            ImageSprite animatedDrawableControl2 = (ImageSprite) SpriteFinder.findSprites("loading_icons")[2].clone();
            ImageSprite animatedDrawableControl3 = (ImageSprite) SpriteFinder.findSprites("loading_icons")[3].clone();
            ImageSprite animatedDrawableControl4 = (ImageSprite) SpriteFinder.findSprites("loading_icons")[4].clone();
            ImageSprite animatedDrawableControl5 = (ImageSprite) SpriteFinder.findSprites("loading_icons")[5].clone();
            ImageSprite animatedDrawableControl6 = (ImageSprite) SpriteFinder.findSprites("loading_icons")[6].clone();
            ImageSprite animatedDrawableControl7 = (ImageSprite) SpriteFinder.findSprites("loading_icons")[7].clone();
            ImageSprite animatedDrawableControl8 = (ImageSprite) SpriteFinder.findSprites("loading_icons")[8].clone();
            ImageSprite animatedDrawableControl9 = (ImageSprite) SpriteFinder.findSprites("loading_icons")[9].clone();
            ImageSprite animatedDrawableControl10 = (ImageSprite) SpriteFinder.findSprites("loading_icons")[10].clone();
            // Element k of this array is the clone of sprite k, so the 11-element array runs from
            // index 0 to 10 in the same order the sprites were fetched.
            Sprite[] animationSprites = new Sprite[] {
                    animatedDrawableControl0, animatedDrawableControl1, animatedDrawableControl2,
                    animatedDrawableControl3, animatedDrawableControl4, animatedDrawableControl5,
                    animatedDrawableControl6, animatedDrawableControl7, animatedDrawableControl8,
                    animatedDrawableControl9, animatedDrawableControl10
            };
            // The same 643 by 19 size appears in the comment above; changing one without the other
            // leaves them out of step.
            addControl(new AnimatedSprite("animatedDrawableControl", 643, 19, animationSprites));
        } catch (Exception e) {
            // Only the stack trace is reported; the caller of init gets no sign that the control
            // was not added.
            e.printStackTrace();
        }
    }

    @Override
    public String getId() {
        return MenuBuilder.loaderId;
    }
}
