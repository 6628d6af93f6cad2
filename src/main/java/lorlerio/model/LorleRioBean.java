/*
 * Holds a single LorleRioPresenter reference through a getter and setter, in addition to what
 * BaseBean carries.
 */
package lorlerio.model;

import app.cardview.LorleRioPresenter;

import com.cyvenor.tv.base.core.bean.BaseBean;

/**
 * Bean that carries a LorleRioPresenter instance.
 */
public class  LorleRioBean extends BaseBean{
    private LorleRioPresenter mLorleRio;

    public LorleRioPresenter getLorleRio() {
        return mLorleRio;
    }

    public void setLorleRio(LorleRioPresenter lorleRio) {
        mLorleRio = lorleRio;
    }
}
