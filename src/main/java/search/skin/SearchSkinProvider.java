package search.skin;

import app.util2.AppContextHolder;
import app.util2.AppUtils;

public abstract class SearchSkinProvider {
    private static SearchSkin skin;

    /**
     * Created on the first call and then cached, so the package check runs only once per process.
     */
    public static SearchSkin getSkin() {
        if (skin != null) return skin;
        // Inside the "com.cyvenor.mgui" package the TV OS skin is chosen; any other package gets the
        // TV app skin.
        if ("com.cyvenor.mgui".equals(AppUtils.getPackageName(AppContextHolder.getAppContext())))
            createSkin(0);
        else
            createSkin(1);
        return skin;
    }

    // 0 selects the TV OS skin, 1 the TV app skin
    private static void createSkin(int type) {
        switch (type) {
            case 0:
                skin = new TvOsSkin();
                break;
            case 1:
                skin = new TvAppSkin();
                break;
            // Any other type value falls back to the TV OS skin.
            default:
                skin = new TvOsSkin();
                break;
        }
    }
}
