/*
 * Room entity for the "callerid" table, with one row per originalNumber. Each row holds a name,
 * number, prefix, spam flag, report count and expiration value. Room builds rows through the
 * seven-argument constructor. The one-argument constructor and createDefault create placeholder
 * records whose number echoes the original number, with an empty prefix, no spam flag, zero
 * reports and zero expiration. equals and hashCode rest on originalNumber alone, and only
 * originalNumber and spam can change after construction.
 */
package id.caller.viewcaller.features.id;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import java.util.Objects;

@Entity(tableName = "callerid")
public class Person {

    /**
     * This is the primary key and also the only input to equals and hashCode. Changing it through
     * setOriginalNumber while the object sits in a HashSet, or serves as a HashMap key, leaves it
     * filed under the old hash.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "originalNumber")
    private String originalNumber;

    @ColumnInfo(name = "name")
    private final String name;

    @ColumnInfo(name = "number")
    private final String number;

    @ColumnInfo(name = "prefix")
    private final String prefix;

    @ColumnInfo(name = "spam")
    private boolean spam;

    @ColumnInfo(name = "totalSpamReports")
    private final int totalSpamReports;

    @ColumnInfo(name = "expirationDate")
    private final long expirationDate;

    public Person(@NonNull String originalNumber, String name, String number, String prefix, boolean spam, int totalSpamReports, long expirationDate) {
        this.originalNumber = originalNumber;
        this.name = name;
        this.number = number;
        this.prefix = prefix;
        this.spam = spam;
        this.totalSpamReports = totalSpamReports;
        this.expirationDate = expirationDate;
    }

    @Ignore
    public Person(@NonNull String originalNumber) {
        this.originalNumber = originalNumber;
        this.name = originalNumber;
        this.number = originalNumber;
        this.prefix = "";
        this.spam = false;
        this.totalSpamReports = 0;
        this.expirationDate = 0;
    }

    /**
     * Works like the one-argument constructor, except that the caller supplies the name. For
     * example, createDefault("123", "Home") gives number "123", prefix "", spam false, 0 reports
     * and expirationDate 0.
     */
    public static Person createDefault(String originalNumber, String name) {
        return new Person(originalNumber, name, originalNumber, "", false, 0, 0);
    }

    public void setOriginalNumber(@NonNull String originalNumber) {
        this.originalNumber = originalNumber;
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getNumber() {
        return number;
    }

    public boolean isSpam() {
        return spam;
    }

    public int getTotalSpamReports() {
        return totalSpamReports;
    }

    public String getOriginalNumber() {
        return originalNumber;
    }

    public long getExpirationDate() {
        return expirationDate;
    }


    public void setSpam(boolean spam) {
        this.spam = spam;
    }

    @Override
    public String toString() {
        return "Person{" +
                "originalNumber='" + originalNumber + '\'' +
                ", name='" + name + '\'' +
                ", number='" + number + '\'' +
                ", prefix='" + prefix + '\'' +
                ", spam=" + spam +
                ", totalSpamReports=" + totalSpamReports +
                ", expirationDate=" + expirationDate +
                '}';
    }

    /**
     * Two Persons with the same originalNumber are equal even when their name, spam flag or other
     * fields differ. Because getClass is compared, an instance of a subclass never equals a plain
     * Person.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Person person = (Person) o;
        return Objects.equals(originalNumber, person.originalNumber);
    }

    /**
     * Hashes only originalNumber, matching equals, so equal objects always produce equal hash
     * codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(originalNumber);
    }
}
