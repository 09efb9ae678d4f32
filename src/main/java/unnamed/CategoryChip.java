/*
 * Immutable value that pairs a non-null name with a count; equals and hashCode both use the two
 * fields, so chips with the same name but different counts are unequal.
 */
package unnamed;

import java.util.Objects;

public final class CategoryChip {
    public final String name;
    public final int count;

    public CategoryChip(String name, int count) {
        // A null name throws NullPointerException here, which lets hashCode call name.hashCode()
        // with no null check.
        this.name = Objects.requireNonNull(name);
        this.count = count;
    }

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof CategoryChip))
			return false;
		CategoryChip other = (CategoryChip) obj;
		if (!Objects.equals(name, other.name))
			return false;
		if (count != other.count)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = name.hashCode();
		result = prime * result + Integer.hashCode(count);
		return result;
	}

	@Override
	public String toString() {
		return "CategoryChip(name=" + name + ", count=" + count + ")";
	}

}
