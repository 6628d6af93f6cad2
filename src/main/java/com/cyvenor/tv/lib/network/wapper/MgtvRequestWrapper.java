/*
 * Base for envelope-based API requests. The constructor resolves an ApiPathInfo from getApiType
 * and getApiName, and that info then decides the primary URL, retry URLs, retry count, cache
 * period and encryption. getParameter encodes the base parameters once and reuses the result.
 * parseData(raw, sign) reads a ResponseWrapper, decodes its data through CodecManager when
 * encryption applies, and parses it into the subclass's type argument V. parseData(raw, sign,
 * data) then copies errno and msg into the result.
 */
package com.cyvenor.tv.lib.network.wapper;

import app.crypto.keys.CodecInput;
import app.crypto.keys.CodecOutput;
import app.crypto.keys.RequestInfo;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.adapter.config.net.model.ApiPathInfo;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.LocalConfigUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.util2.StringUtils;
import app.security.CodecManager;
import log.Logger;

/**
 * http请求接口的封装，接口应该尽量继承该类。
 */
public abstract class MgtvRequestWrapper<V> extends NetworkRequest {
    /**
     * 服务器的响应
     */
    private ResponseWrapper mResponseWrapper;

    /**
     * 加密后参数
     */
    private BaseParameterWrapper mEncryptParam;

    /**
     * 指定接口的地址信息
     */
    protected ApiPathInfo mApiPathInfo;

    /**
     * 构造函数
     *
     * @param responseCallback
     * @param parameterWrapper
     */
    public MgtvRequestWrapper(final ResponseCallback responseCallback, final BaseParameterWrapper parameterWrapper) {
        super(responseCallback, parameterWrapper);
        // initial runs inside the constructor, before any subclass fields are set, so getApiType
        // and getApiName overrides must not depend on subclass instance state.
        initial();
    }

    /**
     * 初始化对象
     */
    protected void initial() {
        //根据接口的name和类型，从动态配置中获取接口的信息
        mApiPathInfo = ServerSideConfigs.getPathInfo(getApiType(), getApiName());

        //若获取不到，则从本地进行查找
        if (!"inott/start/getConfig".equals(getApiName()) && (mApiPathInfo == null || mApiPathInfo.getUrl() == null || mApiPathInfo.getUrl().size() <= 0)) {
            ApiPathInfo pathInfo = LocalConfigUtil.getApiPathInfoFromLocal(getApiType(), getApiName());
            if (pathInfo != null && pathInfo.getUrl() != null && pathInfo.getUrl().size() > 0) {
                mApiPathInfo = pathInfo;
            }
        }

        //重试次数，由多少个url与最初的重试的次数决定
        if (mApiPathInfo != null) {
            int retry = mApiPathInfo.getRetryCount();
            if (mApiPathInfo.getUrl() != null && mApiPathInfo.getUrl().size() > 0) {
                if (retry == 0) {
                    retry = mApiPathInfo.getUrl().size();
                } else {
                    retry = mApiPathInfo.getUrl().size() * retry;
                }
            }
            mMaxRetryCount = retry;
        }
    }

    /**
     * 获取api-name，作为url的一部分
     *
     * @return
     */
    public abstract String getApiName();

    /**
     * 获取api type
     *
     * @return
     */
    public abstract String getApiType();

    /**
     * Subclasses return true to force parameter encoding and response decoding regardless of path
     * info.
     */
    public boolean isDefaultEncrypt() {
        return false;
    }

    /**
     * 是否需要加密，由接口的地址信息决定
     *
     * @return
     */
    public boolean isNeedEncrypt() {
        return mApiPathInfo != null && mApiPathInfo.isNeedEncrypt();
    }

    /**
     * 设置是否需要加密
     *
     * @param isNeedEncrypt true-需要加密
     */
    public void setIsNeedEncrypt(boolean isNeedEncrypt) {
        if (mApiPathInfo != null) {
            mApiPathInfo.setIsEncrypt(isNeedEncrypt ? "1" : "0");
        }
    }

    /**
     * 获取加密参数
     *
     * @return
     */
    @Override
    protected BaseParameterWrapper getParameter() {
        // The result is cached in mEncryptParam on the first call, so later changes to
        // mBaseParameter are not reflected.
        return encryptParams(mBaseParameter);
    }

    @Override
    public String getRequestPath() {
        if (mApiPathInfo != null && mApiPathInfo.getUrl() != null
            && mApiPathInfo.getUrl().size() > 0) {

            String url = mApiPathInfo.getUrl().get(0);
            if (!StringUtils.isEmpty(url)) {
                return url + getApiName();
            }
        }
        return getApiName();
    }

    @Override
    public List<String> getRetryPaths() {
        // Retry paths are built only when there are at least two URLs, and the list includes the
        // first URL too. Empty entries are skipped, so URLs a, empty and b give a plus the name
        // and b plus the name.
        if (mApiPathInfo != null && mApiPathInfo.getUrl() != null
            && mApiPathInfo.getUrl().size() > 1) {
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < mApiPathInfo.getUrl().size(); i++) {
                String path = mApiPathInfo.getUrl().get(i);
                if (!StringUtils.isEmpty(path)) {
                    urls.add(path + getApiName());
                }
            }
            return urls;
        }
        return null;
    }

    /**
     * do nothing,因为实际需要自己逻辑处理
     *
     * @param rawString
     */
    @Override
    public V parseData(String rawString) {
        // Returns null, because conversion happens in the final parseData(raw, sign), which parses
        // by V's type instead of through this hook.
        return null;
    }

    /**
     * 调用父类解析，并将服务器返回的错误码与信息写入结果
     * @param raw  服务器返回的原结果
     * @param sign
     * @param data 解析出来的结果
     */
    @Override
    public final void parseData(String raw, String sign, NetworkResult data) {
        //结果为空时不处理
        if (data == null) {
            return;
        }
        super.parseData(raw, sign, data);
        // mResponseWrapper is set by parseData(raw, sign). errno goes into the cache key and msg
        // into the cache tag, and nothing is copied if no envelope was parsed on this instance.
        if (mResponseWrapper != null) {
            data.setCacheKey(mResponseWrapper.getErrno());
            data.setCacheTag(mResponseWrapper.getMsg());
        }
    }

    /**
     * 将从服务器获取的string转化为目标对象
     *
     * @param raw
     * @return
     */
    @Override
    public final V parseData(String raw, String sign) {
        Object cached = super.parseData(raw, sign);
        if (cached != null) {
            return (V) cached;
        }

        //原始数据为空则返回
        if (StringUtils.isNullOrEmpty(raw)) {
            return null;
        }

        // The envelope is kept in mResponseWrapper so the three-argument parseData can read errno
        // and msg afterwards.
        mResponseWrapper = JSON.parseObject(raw, ResponseWrapper.class);

        if (mResponseWrapper == null) {
            return null;
        }
        mResponseWrapper.setSign(sign);

        //数据，默认采用明文的方式
        String data = mResponseWrapper.getData();

        //解密、验签等操作。
        if (isDefaultEncrypt() || isNeedEncrypt() && isNormalData(mResponseWrapper)) {
            CodecInput input = new CodecInput(raw, mResponseWrapper.getData(), sign);
            CodecOutput out = CodecManager.getInstance().decodeResponse(generateRequestProperty(this), input);
            if (out == null || !out.isValid()) {
                Logger.error("data encrypt error or data sign error");
                return null;
            }
            data = out.getData();
        }

        if (!StringUtils.isEmpty(data)) {
            //去掉前后的空格
            data = data.trim();
        }

        // A null type, as when the direct superclass is not parameterized, leaves value null and
        // logs the error.
        Type type = getActuralType();

        V value = null;
        if (type != null) {
            value = JSON.parseObject(data, type);
        }
        if (value == null) {
            Logger.error("plain text can't parser to object");
        }
        return value;
    }

    @Override
    public long getCachePeriod() {
        if (mApiPathInfo != null && mApiPathInfo.getCacheSecond() > 0) {
            // Cache seconds from path info are converted to milliseconds, so 60 becomes 60000. A
            // zero value or missing path info uses the superclass period.
            return mApiPathInfo.getCacheSecond() * 1000;
        }
        return super.getCachePeriod();
    }

    /**
     * 是否是正常的数据
     *
     * @param wrapper
     * @return
     */
    private boolean isNormalData(ResponseWrapper wrapper) {
        if (wrapper == null) {
            return false;
        }

        return "0".equals(wrapper.getErrno());
    }

    /**
     * 加密参数
     *
     * @param parameters base parameter
     * @return encrypt params
     */
    private BaseParameterWrapper encryptParams(BaseParameterWrapper parameters) {
        if (parameters == null) {
            return null;
        }

        if (mEncryptParam == null) {
            BaseParameterWrapper outParam = new BaseParameterWrapper();
            // info is built before setIsNeedEncrypt changes the flag, so encodeParams receives the
            // needEncrypt value that came from path info.
            RequestInfo info = generateRequestProperty(this);

            if (isDefaultEncrypt() || isNeedEncrypt()) {
                // Encryption stays on only if CodecManager has a security model for this request.
                // The flag is written into mApiPathInfo, so it also governs later response
                // decoding through isNeedEncrypt.
                setIsNeedEncrypt(CodecManager.getInstance().hasSecurityModel(info));
                outParam.putAll(CodecManager.getInstance().encodeParams(info, parameters));
            } else {
                outParam.putAll(parameters);
            }

            mEncryptParam = outParam;
        }
        return mEncryptParam;
    }

    /**
     * 获取RequestInfo对象
     *
     * @return request info
     */
    protected static RequestInfo generateRequestProperty(MgtvRequestWrapper request) {
        RequestInfo info = new RequestInfo();
        info.setApiName(request.getApiName());
        info.setApiType(request.getApiType());
        info.setDefaultEncrypt(request.isDefaultEncrypt());
        info.setNeedEncrypt(request.isNeedEncrypt());
        return info;
    }

    /**
     * 获取实际的class的type类型
     *
     * @return
     */
    protected Type getActuralType() {
        // Reads V from the direct generic superclass: AuthRequest extends
        // MgtvRequestWrapper<AuthModel> gives AuthModel. A deeper subclass sees its own parent
        // here, which yields null unless that parent is parameterized.
        Type superclass = getClass().getGenericSuperclass();
        Type valueType = null;
        if (superclass instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) superclass;
            Type[] actualTypeArguments = pt.getActualTypeArguments();
            valueType = actualTypeArguments[0];
        }
        return valueType;
    }
}
