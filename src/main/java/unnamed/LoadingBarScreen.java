package unnamed;

public class LoadingBarScreen extends Presentation{
	
	public LoadingBarScreen(){
		
	}
	
	public void init() {
		Group Load = new Group(450, 200);
		Load.add2("layer_82", SpriteFinder.getSprite("load"));
		LabelElement loadLabel = new LabelElement("bg", 450,200, Load);
		
		BaseNode loadbar = SpriteFinder.getSprite("load_fill");
		LabelElement fillControl = new LabelElement("fillControl", loadbar.getWidth(), loadbar.getHeight(),loadbar);

		
		addControl(loadLabel);
		addControl(fillControl);
	}
	
	public String getId()
	{
		return MenuNames.LOADER_MENU;
	}
}
