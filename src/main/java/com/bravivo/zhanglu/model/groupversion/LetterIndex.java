/*
 * Pairs an index letter with a list position. Because equals and hashCode ignore position, adding
 * a second entry with the same letter to a HashSet keeps the first entry and its position.
 */
package com.bravivo.zhanglu.model.groupversion;

/**
 * 首字母索引：字母及其在列表中首次出现的位置，按字母判断相等
 */
public class LetterIndex {
    private String letter;
    public int position;

    public LetterIndex(String letter, int position) {
        this.letter = letter;
        this.position = position;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LetterIndex)) return false;
        String other = ((LetterIndex) o).letter;
        return letter == null ? other == null : letter.equals(other);
    }

    @Override
    public int hashCode() {
        return letter == null ? 0 : letter.hashCode();
    }
}
