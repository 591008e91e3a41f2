package com.pelveno.reader.helper;

/**
 * EventBus events that tell the PDF lists to refresh.
 */
public class DataUpdatedEvent {

    public static class PdfRenameEvent {
    }

    public static class PermanentlyDeleteEvent {
    }

    public static class ToggleGridViewEvent {
    }

    public static class SortListEvent {
    }

    /**
     * A PDF was starred or unstarred; source names the list it happened in (e.g. "device").
     */
    public static class PDFStaredEvent {
        public final String source;

        public PDFStaredEvent(String source) {
            this.source = source;
        }
    }
}
