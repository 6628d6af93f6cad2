package com.cyvenor.tv.search.data;

/**
 * One row of the search suggestion list: a keyword or a section title. The item type tells the
 * rows apart (1 history, 3 search all); a title row may carry a button text. Two beans are equal
 * when their names are.
 */
public class SuggestItemBean {

    private String name;
    private int itemType;
    private boolean title;
    private String buttonText;

    public SuggestItemBean(String name) {
        this.name = name;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public boolean isTitle() {
        return title;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SuggestItemBean)) {
            return false;
        }
        String other = ((SuggestItemBean) o).name;
        return name == null ? other == null : name.equals(other);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
}
