/*
 * Builds the drag report: shared player fields plus td and et, with act set to drag. Unlike
 * BufferParams it does not put its own bid, so the base value 3.1.1 is sent. DragParamsBuilder
 * collects the values, and build copies td and et before fillParams copies the rest.
 */
package com.cyvenor.tv.sdk.reporter.player.parameters;

import com.cyvenor.tv.base.network.BaseParameterWrapper;

public class DragParams extends BasePlayerParams {
    private static final String FIELD_TD = "td";
    private static final String FIELD_ET = "et";

    /**
     * Separate from BufferParams.act; each report class keeps its own act field, and the base
     * class never reads it.
     */
    protected String act = "drag";
    private String td;
    private String et;

    @Override
    public BaseParameterWrapper combineParams() {
        // Must run first so the drag fields follow the shared ones.
        super.combineParams();
        put(FIELD_TD, td);
        put(BasePlayerParams.FIELD_ACT, act);
        put(FIELD_ET, et);
        return this;
    }

    public static class DragParamsBuilder extends BaseBuilder {
        private String td;
        private String et;

        public DragParamsBuilder setTd(String td) {
            this.td = td;
            return this;
        }

        public DragParamsBuilder setEt(String et) {
            this.et = et;
            return this;
        }

        /**
         * Creates a new report on each call; values set on the builder later do not reach reports
         * already built.
         */
        public DragParams build() {
            DragParams dragParams = new DragParams();
            dragParams.td = td;
            dragParams.et = et;
            fillParams(dragParams);
            return dragParams;
        }

        /**
         * The overrides narrow the return type to DragParamsBuilder so setTd, setEt and build stay
         * reachable in a chain.
         */
        @Override
        public DragParamsBuilder setPlid(String plid) {
            this.plid = plid;
            return this;
        }

        @Override
        public DragParamsBuilder setPt(String pt) {
            this.pt = pt;
            return this;
        }

        @Override
        public DragParamsBuilder setPageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        @Override
        public DragParamsBuilder setSuuid(String suuid) {
            this.suuid = suuid;
            return this;
        }

        @Override
        public DragParamsBuilder setDef(String def) {
            this.def = def;
            return this;
        }

        @Override
        public DragParamsBuilder setSovid(String sovid) {
            this.sovid = sovid;
            return this;
        }

        @Override
        public DragParamsBuilder setPay(String pay) {
            this.pay = pay;
            return this;
        }

        @Override
        public DragParamsBuilder setVid(String vid) {
            this.vid = vid;
            return this;
        }

        @Override
        public DragParamsBuilder setOvid(String ovid) {
            this.ovid = ovid;
            return this;
        }

        @Override
        public DragParamsBuilder setOplid(String oplid) {
            this.oplid = oplid;
            return this;
        }

        /**
         * setSoplid and setIdx are declared here rather than in BaseBuilder, so they are reachable
         * only through a DragParamsBuilder reference.
         */
        public DragParamsBuilder setSoplid(String soplid) {
            this.soplid = soplid;
            return this;
        }

        @Override
        public DragParamsBuilder setCid(String cid) {
            this.cid = cid;
            return this;
        }

        @Override
        public DragParamsBuilder setVts(String vts) {
            this.vts = vts;
            return this;
        }

        @Override
        public DragParamsBuilder setCt(String ct) {
            this.ct = ct;
            return this;
        }

        /**
         * Unlike the buffer builder, setIstry and setAp here return the concrete builder type, so
         * chains keep their type.
         */
        @Override
        public DragParamsBuilder setIstry(String istry) {
            this.istry = istry;
            return this;
        }

        @Override
        public DragParamsBuilder setAp(String ap) {
            this.ap = ap;
            return this;
        }

        public DragParamsBuilder setIdx(String idx) {
            this.idx = idx;
            return this;
        }

        @Override
        public DragParamsBuilder setBdid(String bdid) {
            this.bdid = bdid;
            return this;
        }

        @Override
        public DragParamsBuilder setBsid(String bsid) {
            this.bsid = bsid;
            return this;
        }

        @Override
        public DragParamsBuilder setCf(String cf) {
            this.cf = cf;
            return this;
        }

        @Override
        public DragParamsBuilder setCpn(String cpn) {
            this.cpn = cpn;
            return this;
        }
    }
}
