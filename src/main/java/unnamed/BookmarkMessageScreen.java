/*
 * Builds a full-screen 1920x1080 container holding one 773x43 rich-text message, centred both ways
 * and starting empty. It is registered under the generic easter-egg menu identifier.
 */
package unnamed;

public class BookmarkMessageScreen extends Presentation {
	
	public void init()
	{
		Container2 messageControl = new Container2("messagesContainer",1920,1080);
		RichText msg = new RichText("",ResourceLoader3.getResource("Bookmark_Font"),773,43);
		msg.setHorizontalAlignment(RichText.ALIGN_CENTER);
		msg.setVerticalAlignment(RichText.VALIGN_MIDDLE);
		messageControl.addChild(new ImageControl("msg",773,43,msg));
		addControl(messageControl);
	}

	public String getId() {
		return MenuNames.GENERIC_EASTER_EGG_MENU;
	}


}
