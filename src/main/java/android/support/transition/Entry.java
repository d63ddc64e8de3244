/*
 * Plain holder that the list screens fill and that EntryAdapter and the click handlers read. The
 * title and short description may contain HTML, and the image is an address that the adapter
 * downloads. The link is a package name for type 2 entries and is set only by the more-apps
 * screen.
 */
package android.support.transition;

/** One row of the main list or grid: an article (type 1) or one of the more apps (type 2). */
public class Entry {

    private String title;
    private String image;
    private String shortDescription;
    private String description;
    /**
     * Set to 1 or 2 by the screens; nothing here checks the value.
     */
    private int type;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
