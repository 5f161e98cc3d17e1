package unnamed;

public final class RecordData {

    private String name;
    private String email;
    private String category;
    private String description;
    float threshold;

    public RecordData() {
    	 // The default threshold is five million; setThreshold replaces it.
    	 threshold = 5000000F;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String s) {
        description = s;
    }

    public final String getEmail() {
        return email;
    }

    public final void setEmail(String s) {
        email = s;
    }

    public final float getThreshold() {
        return threshold;
    }

    public final void setThreshold(float f) {
        threshold = f;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String s) {
        name = s;
    }

    public final String getCategory() {
        return category;
    }

    public final void setCategory(String s) {
        category = s;
    }
}
