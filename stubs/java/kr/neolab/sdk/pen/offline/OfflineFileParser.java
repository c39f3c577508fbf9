package kr.neolab.sdk.pen.offline;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Arrays;

import kr.neolab.sdk.ink.structure.Stroke;

/**
 * Stand-in for the NeoLab pen SDK's reader of offline data: the files in OFFLINE_DIR, each holding
 * a note's strokes (Java serialization of a Stroke[]). The stand-in pen (PenCtrl) keeps no offline
 * data, so it saves none there.
 */
public class OfflineFileParser {

    public static final File OFFLINE_DIR = new File(Environment.getExternalStorageDirectory(), "neolab/offline");

    private final File file;

    public OfflineFileParser(String path) {
        this.file = new File(path);
    }

    /**
     * The offline files waiting to be read, oldest name first; empty when there are none.
     */
    public static String[] getOfflineFiles() {
        File[] files = OFFLINE_DIR.listFiles();
        if (files == null) {
            return new String[0];
        }
        Arrays.sort(files);
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            paths[i] = files[i].getPath();
        }
        return paths;
    }

    public Stroke[] parse() throws IOException, ClassNotFoundException {
        ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
        try {
            return (Stroke[]) in.readObject();
        } finally {
            in.close();
        }
    }

    public void delete() {
        file.delete();
    }
}
