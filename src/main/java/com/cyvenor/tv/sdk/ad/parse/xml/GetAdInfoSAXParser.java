/*
 * Parses an XML ad response from raw bytes with a namespace-aware SAX parser, feeds the events to
 * an AdParseHandler, and returns what that handler built, cast to the caller's type parameter.
 * External general and parameter entities are switched off before parsing wherever the reader
 * supports those features. Any failure during setup or parsing is printed and rethrown as
 * AdSAXDataParserException, which keeps the response text.
 */
package com.cyvenor.tv.sdk.ad.parse.xml;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import app.util2.StringUtils;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import app.error.ChainedException;

public class GetAdInfoSAXParser<Result> {

    /**
     * The cast is unchecked, so a mismatch between Result and the handler's object only surfaces
     * where the caller uses the value.
     */
    @SuppressWarnings("unchecked")
    public Result parser(byte[] xml) {
        // Null or empty input returns null before any parser is created.
        if (xml == null || xml.length == 0) {
            return null;
        }

        InputSource is = new InputSource(new ByteArrayInputStream(xml));
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // The handler matches on localName, which only a namespace-aware parser reports.
        factory.setNamespaceAware(true);
        AdParseHandler adParseHandler = new AdParseHandler();
        try {
            SAXParser parser = factory.newSAXParser();
            XMLReader xmlReader = parser.getXMLReader();
            disableExternalEntities(xmlReader);
            xmlReader.setContentHandler(adParseHandler);
            xmlReader.setErrorHandler(adParseHandler);
            xmlReader.parse(is);
        } catch (Exception e) {
            e.printStackTrace();
            // The bytes are decoded with the platform default charset, so the attached text may
            // differ from the document's declared encoding.
            throw new AdSAXDataParserException(e, new String(xml));
        }
        return (Result) adParseHandler.getResult();
    }

    // 禁止解析外部实体,不支持该特性时忽略
    private static void disableExternalEntities(XMLReader xmlReader) {
        try {
            xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        } catch (SAXException ignored) {
        }
        try {
            xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException ignored) {
        }
    }

    static class AdSAXDataParserException extends ChainedException {
        private String mResponse;

        AdSAXDataParserException(Throwable e, String response) {
            super(e);
            mResponse = response;
        }

        @Override
        public String toString() {
            String superStr = super.toString();
            // If either part is empty, only the base description is returned, so no bare resp:
            // suffix appears.
            if (StringUtils.isEmpty(superStr) || StringUtils.isEmpty(mResponse)) {
                return superStr;
            } else {
                return superStr + ",resp:" + mResponse;
            }
        }

    }

}
