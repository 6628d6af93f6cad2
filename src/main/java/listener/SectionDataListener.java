package listener;

import com.cyvenor.tv.vod.dynamic.data.DynamicDataInitBean;

/**
 * Told when the dynamic page's section data arrives or is cleared.
 */
public interface SectionDataListener {

    void onRemoveAllSections();

    void onSectionData(DynamicDataInitBean bean, int displayIndex, int sectionIndex);
}
