/*
 * Builds a presentation with one animated control whose eleven frames are cloned from the
 * "loading_icons" sprite set, and reports MenuBuilder.loaderId as its id. All the work is in init.
 * Any exception while building is printed and init returns; addControl is the last step, so a
 * failed frame lookup means no control is added.
 */
package unnamed;

public class AnimatedLoadingOverlay extends Presentation {

    @Override
    public void init() {
        try {
            // Indexes 0 through 10 need at least eleven entries in the set. A shorter array throws
            // ArrayIndexOutOfBoundsException, and an entry that is not an ImageSprite throws
            // ClassCastException; the catch below absorbs both.
            ImageSprite s0 = (ImageSprite) SpriteFinder.findSprites("loading_icons")[0].clone();
            ImageSprite s1 = (ImageSprite) SpriteFinder.findSprites("loading_icons")[1].clone();
            ImageSprite s2 = (ImageSprite) SpriteFinder.findSprites("loading_icons")[2].clone();
            ImageSprite s3 = (ImageSprite) SpriteFinder.findSprites("loading_icons")[3].clone();
            ImageSprite s4 = (ImageSprite) SpriteFinder.findSprites("loading_icons")[4].clone();
            ImageSprite s5 = (ImageSprite) SpriteFinder.findSprites("loading_icons")[5].clone();
            ImageSprite s6 = (ImageSprite) SpriteFinder.findSprites("loading_icons")[6].clone();
            ImageSprite s7 = (ImageSprite) SpriteFinder.findSprites("loading_icons")[7].clone();
            ImageSprite s8 = (ImageSprite) SpriteFinder.findSprites("loading_icons")[8].clone();
            ImageSprite s9 = (ImageSprite) SpriteFinder.findSprites("loading_icons")[9].clone();
            ImageSprite s10 = (ImageSprite) SpriteFinder.findSprites("loading_icons")[10].clone();
            Sprite[] frames = new Sprite[] { s0,s1,s2,s3,s4,s5,s6,s7,s8,s9,s10 };
            // The array keeps index order, with frame 0 first and frame 10 last, and that is the
            // order passed to AnimatedSprite.
            addControl(new AnimatedSprite("animatedDrawableControl", 643, 19, frames));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getId() {
        return MenuBuilder.loaderId;
    }
}
