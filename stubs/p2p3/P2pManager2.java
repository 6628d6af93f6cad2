// Stand-in for the Yunfan P2P SDK adapter (p2p3.P2pManager2, over the SDK's native library),
// which no registry serves. It has no P2P network: like P2P mode 0, a task plays from its original
// URL and no data passes through it.
package p2p3;

public class P2pManager2 extends p2p.P2pManager2 {
    private static P2pManager2 instance;

    public static synchronized P2pManager2 getInstance() {
        if (instance == null) {
            instance = new P2pManager2();
        }
        return instance;
    }

    @Override
    public String getVersion() {
        return "stand-in";
    }
}
