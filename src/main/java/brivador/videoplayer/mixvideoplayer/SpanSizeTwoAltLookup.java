package brivador.videoplayer.mixvideoplayer;

/**
 * Same rule as SpanSizeTwoLookup: values 0, 2 and 1000 return 2, the rest return 1.
 */
class SpanSizeTwoAltLookup extends android.support.v7.widget.bk {
    final VideosFragment fragment;

    SpanSizeTwoAltLookup(VideosFragment videosfragment) {
        fragment = videosfragment;
    }

    @Override
    public int a(int i)
    {
        // Values 0, 2 and 1000 from videoAdapter.a return 2. Anything else returns 1.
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
