package android.support.transition;

/** One row of the main list or grid: an article (type 1) or one of the more apps (type 2). */
public class a_2 {

    private String title;
    private String image;
    private String shortDescription;
    private String description;
    private int type;
    private String link;

    public String g() {
        return title;
    }

    public void r(String title) {
        this.title = title;
    }

    public String f() {
        return image;
    }

    public void q(String image) {
        this.image = image;
    }

    public String j() {
        return shortDescription;
    }

    public void u(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void l(String description) {
        this.description = description;
    }

    public int e() {
        return type;
    }

    public void p(int type) {
        this.type = type;
    }

    public String i() {
        return link;
    }

    public void t(String link) {
        this.link = link;
    }
}
