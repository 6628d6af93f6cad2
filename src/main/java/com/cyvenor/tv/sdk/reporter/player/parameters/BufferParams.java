/*
 * Builds the buffer playback report: all shared player fields plus bftype and td, with act set to
 * buffer and bid written as 3.1.6. BufferParamsBuilder gathers the values, and build copies its
 * two extra fields before handing the rest to fillParams.
 */
package com.cyvenor.tv.sdk.reporter.player.parameters;

import com.cyvenor.tv.base.network.BaseParameterWrapper;

public class BufferParams extends BasePlayerParams {
    /**
     * Public so other code can refer to the buffer bid; combineParams puts it after the base class
     * has put 3.1.1 under the same key.
     */
    public static final String BUFFER_PLAYER_BID = "3.1.6";
    /**
     * Declared again here because the key constant in BasePlayerParams is private.
     */
    private static final String FIELD_BID = "bid";

    private static final String FIELD_BFTYPE = "bftype";
    private static final String FIELD_TD = "td";
    /**
     * An instance field of this class only; BasePlayerParams has no act field, so only this
     * combineParams reads it.
     */
    protected String act = "buffer";
    private String bftype;
    private String td;

    @Override
    public BaseParameterWrapper combineParams() {
        // Runs first so the buffer puts follow all shared fields, including the base bid.
        super.combineParams();
        put(FIELD_BFTYPE, bftype);
        put(FIELD_TD, td);
        put(BasePlayerParams.FIELD_ACT, act);
        // Put last, after the base wrote bid as 3.1.1; if put replaces an existing key, the report
        // carries 3.1.6.
        put(FIELD_BID, BUFFER_PLAYER_BID);
        return this;
    }

    public static class BufferParamsBuilder extends BaseBuilder {
        private String bftype;
        private String td;

        public BufferParamsBuilder setBftype(String bftype) {
            this.bftype = bftype;
            return this;
        }

        public BufferParamsBuilder setTd(String td) {
            this.td = td;
            return this;
        }

        /**
         * Each call creates a new BufferParams from the current builder state, so one builder can
         * produce several reports, and later setter calls leave reports already built unchanged.
         */
        public BufferParams build() {
            BufferParams bufferParams = new BufferParams();
            bufferParams.bftype = bftype;
            bufferParams.td = td;
            fillParams(bufferParams);
            return bufferParams;
        }

        @Override
        public BufferParamsBuilder setPlid(String plid) {
            this.plid = plid;
            return this;
        }

        @Override
        public BufferParamsBuilder setPt(String pt) {
            this.pt = pt;
            return this;
        }

        @Override
        public BufferParamsBuilder setPageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        @Override
        public BufferParamsBuilder setSuuid(String suuid) {
            this.suuid = suuid;
            return this;
        }

        @Override
        public BufferParamsBuilder setDef(String def) {
            this.def = def;
            return this;
        }

        @Override
        public BufferParamsBuilder setSovid(String sovid) {
            this.sovid = sovid;
            return this;
        }

        @Override
        public BufferParamsBuilder setPay(String pay) {
            this.pay = pay;
            return this;
        }

        @Override
        public BufferParamsBuilder setVid(String vid) {
            this.vid = vid;
            return this;
        }

        @Override
        public BufferParamsBuilder setOvid(String ovid) {
            this.ovid = ovid;
            return this;
        }

        @Override
        public BufferParamsBuilder setOplid(String oplid) {
            this.oplid = oplid;
            return this;
        }

        /**
         * Declared here rather than in BaseBuilder, so it is reachable only through a
         * BufferParamsBuilder reference.
         */
        public BufferParamsBuilder setSoplid(String soplid) {
            this.soplid = soplid;
            return this;
        }

        @Override
        public BufferParamsBuilder setCid(String cid) {
            this.cid = cid;
            return this;
        }

        @Override
        public BufferParamsBuilder setVts(String vts) {
            this.vts = vts;
            return this;
        }

        @Override
        public BufferParamsBuilder setCt(String ct) {
            this.ct = ct;
            return this;
        }

        @Override
        public BasePlayerParams.BaseBuilder setIstry(String istry) {
            this.istry = istry;
            return this;
        }

        @Override
        public BasePlayerParams.BaseBuilder setAp(String ap) {
            this.ap = ap;
            return this;
        }

        public BufferParamsBuilder setIdx(String idx) {
            this.idx = idx;
            return this;
        }

        @Override
        public BufferParamsBuilder setBdid(String bdid) {
            this.bdid = bdid;
            return this;
        }

        @Override
        public BufferParamsBuilder setBsid(String bsid) {
            this.bsid = bsid;
            return this;
        }

        @Override
        public BufferParamsBuilder setCf(String cf) {
            this.cf = cf;
            return this;
        }

        @Override
        public BufferParamsBuilder setCpn(String cpn) {
            this.cpn = cpn;
            return this;
        }
    }
}
