package brivador.videoplayer.mixvideoplayer;

/**
 * Maps each adapter position to a width: 2 for a few values from videoAdapter.a, otherwise 1.
 */
class SpanSizeTwoLookup extends android.support.v7.widget.bk {
    final VideosFragment fragment;

    SpanSizeTwoLookup(VideosFragment videosfragment) {
        fragment = videosfragment;
    }

    @Override
    public int a(int i)
    {
        // Values 0, 2 and 1000 from videoAdapter.a for position i return 2. Every other value
        // returns 1.
        switch (VideosFragment.adapter.a(i))
        {
        case 0:
        case 2:
        case 1000: 
            return 2;
        }
        return 1;
    }
}
