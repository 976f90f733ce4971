// Stand-in for the image chooser library: describes one picked photo after it has been copied
// into the chooser's working folder.
package chooser;

public class ChosenMedia {

    /**
     * Absolute path of the copied file.
     */
    public String path;

    public ChosenMedia(String path) {
        this.path = path;
    }
}
