/*
 * Holds the account list in static fields and moves it to and from one serialized file in external
 * storage. readData loads it, or seeds sample accounts through mockData when the file doesn't
 * exist. writeData saves it back. DBUtil reads ul directly, so readData or mockData must run
 * before any lookup.
 */
package top.melmevex.kangaroofit.db;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;

import top.melmevex.kangaroofit.bean.User;
import top.melmevex.kangaroofit.bean.UserList;

public class LocalData {
    /**
     * Built once, when the class loads.
     */
    public static String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/kangaroofit.o";
    public static UserList ul;
    public static ArrayList<User> userList;

    public static void readData() {
        File file = new File(filePath);
        try {
            if (!file.exists()) {
                mockData();
            } else {
                ObjectInputStream ois = new ObjectInputStream(new FileInputStream(file)) {
                    // The file lies in shared storage: only the classes of the accounts are read
                    // from it, anything else is refused before it is made.
                    @Override
                    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                        String name = desc.getName();
                        if (!name.equals(UserList.class.getName()) && !name.equals(User.class.getName())
                                && !name.equals(ArrayList.class.getName())) {
                            throw new InvalidClassException(name, "not an accounts class");
                        }
                        return super.resolveClass(desc);
                    }
                };
                // Only ul is replaced here; the static userList field is set just by mockData.
                ul = (UserList) ois.readObject();
                ois.close();
            }
        } catch (Exception e) {
            // Any read failure leaves ul as it was, which is null if nothing has been loaded yet.
            e.printStackTrace();
        }
    }

    public static void writeData() {
        // Nothing is saved until a list exists; the output stream truncates the file, so each save
        // replaces the whole list.
        if (ul != null && ul.userList != null) {
            File file = new File(filePath);
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
                ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(file));
                oos.writeObject(ul);
                oos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void mockData() {
        ul = new UserList();
        userList = new ArrayList<User>();
        // Seeds three sample accounts, used when no saved file exists.
        userList.add(new User("admin", "kangroofit"));
        userList.add(new User("user1", "user1"));
        userList.add(new User("user2", "user2"));
        ul.userList = userList;
    }
}
