package toolpackage;

/**
 * One bundled sound: its name and raw resource id, its place in the list and whether it plays.
 */
public class RingtoneInfo {
    String name;
    int id;
    int position;
    boolean playing;

    public RingtoneInfo(String name, int id, int position, boolean playing) {
        this.name = name;
        this.id = id;
        this.position = position;
        this.playing = playing;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
